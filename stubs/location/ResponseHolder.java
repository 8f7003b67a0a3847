// Stand-in for Play Services' Response (renamed location.ResponseHolder): the result it wraps.
package location;

public class ResponseHolder {
    public final Object response;

    public ResponseHolder(Object response) {
        this.response = response;
    }
}
