// Stand-in for Room's EntityInsertionAdapter (renamed room.EntityAdapter): the database and kind of entity.
package room;

public class EntityAdapter {
    public final Object database;
    public final int kind;

    public EntityAdapter(Object database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
