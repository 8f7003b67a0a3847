package app.module;

/** A dependency-injection module holding the instance it provides. */
public class ProviderModule {
    public final Object instance;

    public ProviderModule(Object instance) {
        this.instance = instance;
    }
}
