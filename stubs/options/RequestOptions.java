// Stand-in for a renamed library request options type (options.RequestOptions), named as a type only.
package options;

public class RequestOptions {
}
