// Stand-in for Play Services' Api.ApiOptions (renamed app.api.ApiOptions): the options an API client is built with.
package app.api;

public interface ApiOptions {
}
