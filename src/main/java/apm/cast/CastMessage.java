package apm.cast;

/** A message a CastChannel handles. */
public class CastMessage {
}
