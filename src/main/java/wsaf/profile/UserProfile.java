/*
 * Holds a user's id and type for the Profile interface; constructing one also increments the
 * shared Config.counter whenever ProfileServiceImpl.flipped is set.
 */
package wsaf.profile;

import com.slb.sis.wsaf.security.Profile;

import app.framework.Config;

/*package*/ class UserProfile implements Profile
{
    /*package*/ UserProfile(final String userId, final int userType)
    {
        this.userId = userId;
        this.userType = userType;

        // createWSAFProfile builds this object before toggling flipped, so this check sees the
        // flag as it was before that call.
        if (ProfileServiceImpl.flipped)
            Config.counter++;
    }

    public String getID()
    {
        return userId;
    }

    public int getUserType()
    {
        return userType;
    }

    private String userId;

    private int userType;
}
