/*
 * Stand-in for the service framework's profile type (a host program that is not rebuilt here).
 */
package com.slb.sis.wsaf.security;

public interface Profile
{
    String getID();

    int getUserType();
}
