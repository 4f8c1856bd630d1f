/*
 * Parses one delimited text result into column names and a row-by-column grid of cell strings,
 * then reads it like a cursor. next() moves to the following row, and the getters read a cell of
 * the current row by case-insensitive column name, turning it into a String, int, boolean, Time or
 * Date. Checked exceptions from the name lookup and the boolean parse leave through rethrow
 * without being declared.
 */
package app.quiz;

import TELVETRO.E;

import java.sql.Date;
import java.sql.Time;

final class QueryResult {

    /**
     * Kept only so error messages can quote the request that produced this result.
     */
    String query = null;
    int rowCount = 0, columnCount = 0;
    String[] columnNames = null;
    /**
     * Indexed cells[row][column], both from 0; rowIndex selects the row the getters read.
     */
    String[][] cells = null;
    int rowIndex = 0;

    QueryResult(String data, final String query) throws Exception {
        this.query = query;

        // split the raw result into the header values, the column names and the data cells
        String[] parts = data.split("\\n/\\*\\*/\\*/'/\\*\\*/\\*/\\*/\\n/\\*\\*/\\*/\\*/\\*/'\\n");

        int i, j;
        // parts[0] is not read; parts[1] and parts[2] hold the row and column counts.
        rowCount = Integer.parseInt(parts[1]);
        columnCount = Integer.parseInt(parts[2]);
        // The expected length is 3 header parts, columnCount names, rowCount times columnCount
        // cells and one trailing part; for 2 rows and 3 columns that makes 3 + 3 + 6 + 1 = 13.
        if (parts.length != 3 + columnCount + rowCount * columnCount + 1) {
            throw new Exception(new StringBuilder().append("Wrong 'allEntry.length' value : ").append(parts.length).append(" when mNumOfRows = ").append(rowCount).append(" and mNumOfColumns = ").append(columnCount).append("\n").append("Original query :\n").append(this.query).append("").toString());
        }
        columnNames = new String[columnCount];
        for (i = 0; i < columnCount; i++) {
            columnNames[i] = parts[3 + i];
        }
        cells = new String[rowCount][columnCount];
        // Loops run from 1, so the part index subtracts 1 from each; with 3 columns, row 2 column
        // 1 reads parts[3 + 3 + 3 + 0], which is parts[9].
        for (i = 1; i <= rowCount; i++) {
            for (j = 1; j <= columnCount; j++) {
                // for i-th row and j-th column
                cells[i - 1][j - 1] = parts[3 + columnCount + (i - 1) * columnCount + j - 1];
            }
        }
        // Starting at -1 makes the first next() land on row 0; a getter called before any next()
        // indexes -1 and throws ArrayIndexOutOfBoundsException.
        rowIndex = -1;
    }

    /**
     * Increments rowIndex on every call, even past the end; once it reaches rowCount the result is
     * false and the getters throw on the out-of-range row.
     */
    final boolean next() {
        rowIndex++;
        if (rowIndex < rowCount) {
            return true;
        } else // returns false
        {
            return false;
        }
    }

    /**
     * Linear search, so with duplicate column names the first one wins; an unknown name throws an
     * Exception naming the field and the request.
     */
    private int columnIndex(final String fieldname) {
        try {

            for (int i = 0; i < columnCount; i++) {
                if (columnNames[i].equalsIgnoreCase(fieldname)) {
                    return i;
                }
            }

            throw new Exception(new StringBuilder().append("Invalid field name '").append(fieldname).append("' for the query : \n").append(this.query).toString());

        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    final String getString(final String fieldname) {
        return cells[rowIndex][columnIndex(fieldname)];
    }

    final int getInt(final String fieldname) {

        // A non-numeric or null cell makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(cells[rowIndex][columnIndex(fieldname)]);
    }

    final boolean getBoolean(final String fieldname) {
        try {
            final String value = cells[rowIndex][columnIndex(fieldname)];

            // Only "1" and "0" are accepted; any other text, including a null cell, ends in an
            // exception.
            if (value.equalsIgnoreCase("1")) {
                return true;
            } else if (value.equalsIgnoreCase("0")) {
                return false;
            } else {
                throw new Exception(new StringBuilder().append("Unrecognized boolean string-value : '").append(value).append("' for field-name '").append(fieldname).append("'").append(" when SELECT-query used was : \n").append(this.query).toString());
            }

        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the index of the first element containing the needle, or -1 when none does; the loop
     * stops at the first match.
     */
    private static int indexOfContaining(final String[] haystack, final String needle) {
        int index = -1;

        for (int i = 0; i < haystack.length && index == -1; i++) {
            if (haystack[i].contains(needle)) {
                index = i;
            }
        }

        return index;
    }

    /**
     * Takes the first space-separated word containing ':', zero-pads one-digit hour, minute and
     * second, then drops everything from the first '.'; for example "7:08:09.0" becomes
     * "07:08:09". A word not split into exactly three parts, or no ':' at all, leaves a sentence
     * in format that Time.valueOf rejects, so the catch path runs and rethrows.
     */
    final Time getTime(final String fieldname) throws Exception {
        final String originalFormat = getString(fieldname);
        String format;

        if (originalFormat != null) {
            final String[] words = originalFormat.split(" ");

            int i;
            i = indexOfContaining(words, ":");
            if (i >= 0 && i < words.length) {
                String timeText = words[i];
                final String[] fields = timeText.split(":");
                if (fields.length == 3) {
                    if (fields[0].length() == 1) {
                        fields[0] = "0" + fields[0];
                    }
                    if (fields[1].length() == 1) {
                        fields[1] = "0" + fields[1];
                    }
                    if (fields[2].length() == 1) {
                        fields[2] = "0" + fields[2];
                    }
                    format = fields[0] + ":" + fields[1] + ":" + fields[2];
                } else {
                    format = "Wonder why we do not have something like 'XXX YYY ZZZ' !";
                }
            } else {
                format = "Wonder why none of the time-sub-strings contains ':' !";
            }


            try {
                // drop any fractional seconds
                final String[] pieces = format.split("\\.");
                return Time.valueOf(pieces[0]);
            } catch (final Throwable t) {
                // E.ShowErrorDialog is given both the normalized and the raw text before the same
                // Throwable is thrown again.
                E.ShowErrorDialog("Value of 'format' (the best we can get out of the originalFormat) is >>" + format + "<<\n" + "Value of 'originalFormat' is >>" + originalFormat + "<<");
                throw t;
            }
        } else {
            throw new Exception("'format' is null.");
        }
    }

    /**
     * Looks for a separator in the order '-', '/', '\' and '.', takes the first word that holds
     * it, turns every such separator into '-', then pads a two-digit year with "20" and one-digit
     * month and day with '0', so YY/M/D becomes 20YY-0M-0D. Text that does not give three fields
     * leaves a sentence in format that Date.valueOf rejects.
     */
    final Date getDate(final String fieldname) throws Exception {
        final String originalFormat = getString(fieldname);
        String format;

        if (originalFormat != null) {
            final String[] words = originalFormat.split(" ");

            int i;
            i = indexOfContaining(words, "-");
            if (i < 0 || i >= words.length) {
                i = indexOfContaining(words, "/");
            }
            if (i < 0 || i >= words.length) {
                i = indexOfContaining(words, "\\");
            }
            if (i < 0 || i >= words.length) {
                i = indexOfContaining(words, ".");
            }
            if (i >= 0 && i < words.length) {
                String dateText = words[i];

                // at least one of '-', '/', '\' or '.' was found : normalize all separators to '-'
                dateText = dateText.replace('/', '-');
                dateText = dateText.replace('\\', '-');
                dateText = dateText.replace('.', '-');

                final String[] fields = dateText.split("-");

                // expect year, month and day
                if (fields.length == 3) {
                    if (fields[0].length() == 2) {
                        fields[0] = "20" + fields[0];
                    }
                    if (fields[1].length() == 1) {
                        fields[1] = "0" + fields[1];
                    }
                    if (fields[2].length() == 1) {
                        fields[2] = "0" + fields[2];
                    }

                    format = fields[0] + "-" + fields[1] + "-" + fields[2];
                } else {
                    format = "Wonder why we do not have something like 'XXX YYY ZZZ' !";
                }
            } else {
                format = "Wonder why none of the time-sub-strings contains '-' ( or '/' or '\\' or '.' ) !";
            }

            try {
                return Date.valueOf(format);
            } catch (final Throwable t) {
                E.ShowErrorDialog("Value of 'format' (the best we can get out of the originalFormat) is >>" + format + "<<\n" + "Value of 'originalFormat' is >>" + originalFormat + "<<");
                throw t;
            }
        } else {
            throw new Exception("'format' is null.");
        }
    }

	/**
	 * The unchecked cast lets the compiler infer T as an unchecked type, so a checked Throwable
	 * leaves without a throws clause; the declared RuntimeException return lets callers write
	 * "throw rethrow(t)", although the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
}
