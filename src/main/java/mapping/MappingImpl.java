package mapping;

/**
 * The view mapping a tracked click belongs to.
 */
public class MappingImpl {
    public String eventName;
}
