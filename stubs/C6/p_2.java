/*
 * Stand-in for the hosted realtime database's client, which no registry serves: the value
 * listener. a hears the data, b hears a cancelled read or listen.
 */
package C6;

public interface p_2 {
    void a(a_2 dataSnapshot);

    void b(b_2 databaseError);
}
