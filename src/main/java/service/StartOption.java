package service;

/**
 * An option handed to a room service when it starts.
 */
public interface StartOption {
}
