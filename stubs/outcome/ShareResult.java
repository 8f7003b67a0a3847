// Stand-in for the Facebook SDK's Sharer.Result (renamed outcome.ShareResult): the id of the post made.
package outcome;

public final class ShareResult {
    public final String postId;

    public ShareResult(String postId) {
        this.postId = postId;
    }
}
