// Stand-in for the LINE SDK's LineApiClient (renamed lineapi.ApiClient): the client LineApiClientBuilder builds.
package lineapi;

public interface ApiClient {
}
