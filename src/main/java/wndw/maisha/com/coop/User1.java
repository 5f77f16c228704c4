package wndw.maisha.com.coop;

/**
 * A user node of the old Firebase client's "user" tree, read for its status; the same fields as User.
 */
public class User1 extends User {
}
