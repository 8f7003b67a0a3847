package app.service;

/** A service handed out by a provider module, named by its role. */
public class ProvidedService {
    public final String name;

    public ProvidedService(String name) {
        this.name = name;
    }
}
