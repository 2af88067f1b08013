/*
 * Holds one SQL condition fragment and its argument values, which the builders in this package
 * read directly.
 */
package dbkit.query;

/**
 * A WHERE condition with its values, taken as statement parameters.
 */
public class QueryBuilder {

    final String clause;
    final Object[] args;

    private QueryBuilder(String clause, Object... args) {
        this.clause = clause;
        this.args = args;
    }

    public static QueryBuilder eq(String column, Object value) {
        // eq("age", 3) yields the clause `age` = ? with the single argument 3.
        return new QueryBuilder("`" + column + "` = ?", value);
    }

    /** The values as query arguments; a boolean is stored as 1 or 0. */
    String[] stringArgs() {
        // rawQuery takes String arguments, and String.valueOf(true) would give "true", which never
        // equals a stored 1.
        String[] ret = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            ret[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return ret;
    }
}
