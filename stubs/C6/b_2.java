/*
 * Stand-in for the hosted realtime database's client, which no registry serves: an error handed
 * to a listener. g is its message, h the exception behind it.
 */
package C6;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String g() {
        return message;
    }

    public Exception h() {
        return new Exception(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
