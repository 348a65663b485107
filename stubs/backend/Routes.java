// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had.
package backend;

/**
 * One part's answers. Each part has its own class (AccountRoutes, CommunityRoutes, VideoRoutes,
 * DorleniaRoutes, AdvertiserRoutes, FlowRoutes) with a public no-argument constructor;
 * StandInServer registers each one that is in the build.
 */
public interface Routes {
    void register(StandInServer server);
}
