// Stand-in for Room's SimpleSQLiteQuery (obfuscated cy.b): a SQL text with no arguments.
package cy;

public final class b {
    public final String sql;

    public b(String sql) {
        this.sql = sql;
    }
}
