package app.errors;

/** An error handed to a callback. */
public class ErrorResult {
}
