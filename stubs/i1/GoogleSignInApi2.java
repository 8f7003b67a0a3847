// Stand-in for an obfuscated SUD SDK result factory (i1.GoogleSignInApi2): a result with code, request id and message.
package i1;

public final class GoogleSignInApi2 {
    private GoogleSignInApi2() {
    }

    public static Result createResult(int code, String requestId, String message) {
        return new Result(code, requestId, message);
    }

    public static final class Result {
        public final int code;
        public final String requestId;
        public final String message;

        Result(int code, String requestId, String message) {
            this.code = code;
            this.requestId = requestId;
            this.message = message;
        }
    }
}
