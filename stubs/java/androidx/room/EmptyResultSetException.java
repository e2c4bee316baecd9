/*
 * Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (see RxRoom beside it): what
 * Room 2.2.5's generated code throws when a Single query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
