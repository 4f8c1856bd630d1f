package calstub;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Stand-in for the course server's database (which can't be had): an in-memory H2 database in
// MS SQL Server mode, loaded from /db/schema.sql and /db/seed.sql on the class path. Runs the
// client's raw SQL as sent and its coded queries (HEAD/*/*/*/Name/*/*/*/Value...) through
// Queries, and replies in the formats QueryResult and DB parse.
final class Database {

    /** Separator of the executequery.jsp reply (QueryResult splits on it). */
    static final String SEP = "\n/**/*/'/**/*/*/\n/**/*/*/*/'\n";
    private static final String CODED = "/*/*/*/";
    private static final Pattern SLASH_DATE = Pattern.compile("'(\\d{4})/(\\d{1,2})/(\\d{1,2}) (\\d{1,2}):(\\d{1,2})'");
    private static final Pattern PARAM = Pattern.compile("\\{(\\w+)(?:#(\\d))?\\}");

    private final Connection connection;

    Database() throws SQLException {
        connection = DriverManager.getConnection("jdbc:h2:mem:cal" + System.identityHashCode(this)
                + ";MODE=MSSQLServer;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=AUTHORIZATION;IGNORECASE=TRUE");
        connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/db/schema.sql' CHARSET 'UTF-8'");
        connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/db/seed.sql' CHARSET 'UTF-8'");
    }

    /** executequery.jsp */
    synchronized String query(String sql) {
        try (PreparedStatement statement = prepare(sql); ResultSet rs = statement.executeQuery()) {
            int columns = rs.getMetaData().getColumnCount();
            StringBuilder names = new StringBuilder(), cells = new StringBuilder();
            for (int c = 1; c <= columns; c++) {
                names.append(SEP).append(rs.getMetaData().getColumnLabel(c));
            }
            int rows = 0;
            for (; rs.next(); rows++) {
                for (int c = 1; c <= columns; c++) {
                    cells.append(SEP).append(rs.getString(c) == null ? "" : rs.getString(c));
                }
            }
            return "ExecuteQuery successful" + SEP + rows + SEP + columns + names + cells + SEP + "END";
        } catch (SQLException e) {
            return "Exception occurred : " + e.getMessage();
        }
    }

    /** executeupdate.jsp */
    synchronized String update(String sql) {
        try (PreparedStatement statement = prepare(sql)) {
            statement.execute();
            return "ExecuteUpdate successful";
        } catch (SQLException e) {
            return "Exception occurred : " + e.getMessage();
        }
    }

    /**
     * A coded query is mapped to its SQL with the values bound as parameters ({Name#n} = the
     * n-th value sent under Name; the client's doubled quotes are undone). Raw SQL runs as sent,
     * with 'yyyy/MM/dd HH:mm' literals rewritten to ISO.
     */
    private PreparedStatement prepare(String sql) throws SQLException {
        String[] parts = sql.split(Pattern.quote(CODED), -1);
        String template = Queries.SQL.get(parts[0].trim());
        if (template == null) {
            Matcher m = SLASH_DATE.matcher(sql);
            StringBuilder iso = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(iso, String.format("'%s-%02d-%02d %02d:%02d:00'", m.group(1), Integer.parseInt(m.group(2)),
                        Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))));
            }
            return connection.prepareStatement(m.appendTail(iso).toString());
        }
        List<String> values = new ArrayList<>();
        Matcher m = PARAM.matcher(template);
        while (m.find()) {
            int n = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
            for (int i = 1; i + 1 < parts.length && n > 0; i += 2) {
                if (parts[i].equalsIgnoreCase(m.group(1)) && --n == 0) {
                    values.add(parts[i + 1].replace("''", "'"));
                }
            }
            if (n > 0) {
                throw new SQLException("Parameter " + m.group() + " missing in coded query " + sql);
            }
        }
        return bind(PARAM.matcher(template).replaceAll("?"), values.toArray());
    }

    private PreparedStatement bind(String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    /** An update with parameters, for the judge. */
    synchronized void change(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = bind(sql, values)) {
            statement.executeUpdate();
        }
    }

    /** Rows of a query with parameters, for the judge. */
    synchronized List<String[]> rows(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = bind(sql, values); ResultSet rs = statement.executeQuery()) {
            List<String[]> rows = new ArrayList<>();
            while (rs.next()) {
                String[] row = new String[rs.getMetaData().getColumnCount()];
                for (int c = 0; c < row.length; c++) {
                    row[c] = rs.getString(c + 1);
                }
                rows.add(row);
            }
            return rows;
        }
    }
}
