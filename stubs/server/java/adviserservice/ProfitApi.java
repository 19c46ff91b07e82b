/*
 * Part of the adviser-service stand-in (see AdviserServer).
 */
package adviserservice;

import java.io.IOException;

class ProfitApi {

    static void install(final AdviserServer server) throws IOException {
    }
}
