/*
 * Part of the adviser-service stand-in (see AdviserServer).
 */
package adviserservice;

import java.io.IOException;

class TerraceApi {

    static void install(final AdviserServer server) throws IOException {
    }
}
