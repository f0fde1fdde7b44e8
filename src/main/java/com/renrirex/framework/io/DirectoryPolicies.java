/*
 * The framework's own name for the directory policy contract, adding no members.
 */
package com.renrirex.framework.io;

public interface DirectoryPolicies extends com.renrirex.io.DirectoryPolicies
{
}
