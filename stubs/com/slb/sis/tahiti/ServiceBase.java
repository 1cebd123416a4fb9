/*
 * Stand-in for the service framework's base of the services it loads (a host program that is
 * not rebuilt here): it only holds the base profile that the framework hands a service.
 */
package com.slb.sis.tahiti;

public class ServiceBase
{
    private BaseProfile profile;

    public ServiceBase()
    {
    }

    /**
     * Copy constructor: the copy has the same base profile.
     */
    public ServiceBase(final ServiceBase base)
    {
        this.profile = base.profile;
    }

    public BaseProfile getProfile()
    {
        return profile;
    }

    /**
     * Called by the framework to hand the service its base profile.
     */
    public void setProfile(final BaseProfile profile)
    {
        this.profile = profile;
    }

    /**
     * The user that the framework runs the service for.
     */
    public static class BaseProfile
    {
        private final String userID;

        private final int userType;

        public BaseProfile(final String userID, final int userType)
        {
            this.userID = userID;
            this.userType = userType;
        }

        public String getUserID()
        {
            return userID;
        }

        public int getUserType()
        {
            return userType;
        }
    }
}
