package credentials;

/**
 * Fetches and keeps the upload credentials of an upload task (the task's tracker).
 */
public class CredentialFetcher {
}
