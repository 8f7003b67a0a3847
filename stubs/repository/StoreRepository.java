// Stand-in for a renamed repository over a local store (repository.StoreRepository): the store and the coroutine context its work runs in.
package repository;

import kotlin.coroutines.CoroutineContext;
import store.LocalStore;

public class StoreRepository {
    public final LocalStore store;
    public final CoroutineContext context;

    public StoreRepository(LocalStore store, CoroutineContext context) {
        this.store = store;
        this.context = context;
    }
}
