/*
 * Part of the adviser-service stand-in (see AdviserServer).
 */
package adviserservice;

import java.io.IOException;

class MarketApi {

    static void install(final AdviserServer server) throws IOException {
    }
}
