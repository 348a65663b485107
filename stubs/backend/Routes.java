// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had.
package backend;

/** One part's answers, which it registers with the server by address; StandInServer lists the parts. */
public interface Routes {
    void register(StandInServer server);
}
