// Stand-in for AndroidX DataStore's preferencesDataStore delegate (renamed app.datastore.DataStoreHolder): the store's name.
package app.datastore;

public final class DataStoreHolder {
    public final String name;

    public DataStoreHolder(String name) {
        this.name = name;
    }
}
