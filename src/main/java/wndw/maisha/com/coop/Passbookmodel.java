package wndw.maisha.com.coop;

/**
 * One passbook row as the screen shows it; the same fields as the reply row.
 */
public class Passbookmodel extends Passbookdetailspojo {
}
