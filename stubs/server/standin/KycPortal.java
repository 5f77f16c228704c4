/*
 * Stand-in for the KYC portal's form endpoints that the eKYC screen POSTs to (AuthAadhaar.aspx for type A,
 * EkycAuth.aspx for type E; fields LicKey, Iv, AuthData). The portal checks the licence key the caller sends; this
 * stand-in grants no licence: it refuses every key, and its answer page says so. The request stays in the server's
 * received list, where a run can read what was sent.
 */
package standin;

final class KycPortal {

    private KycPortal() {
    }

    static void register(StandInServer server) {
        StandInServer.Endpoint refuse = request -> "<html><body><h1>Licence refused</h1><p>The licence key \""
                + escape(request.param("LicKey")) + "\" is not valid: " + request.path + " is not open to it.</p></body></html>";
        server.route("AuthAadhaar.aspx", refuse);
        server.route("EkycAuth.aspx", refuse);
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
