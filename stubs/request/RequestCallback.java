// Stand-in for a renamed library request callback (request.RequestCallback), named as a type only.
package request;

public interface RequestCallback {
}
