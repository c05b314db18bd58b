/*
 * Remembers how the user last logged out and where the last login attempt came from. Both values
 * are held in memory and in the key-value store under logoutType and loginSource, defaulting to
 * automatic and unknown. updateLoginStatus uses the logout type to decide on a stored-credential
 * login.
 */
package com.galvitor.domain.managers;

import org.koin.java.KoinJavaComponent;
import com.galvitor.data.common.Constants;
import com.galvitor.data.persistence.KeyValueDatabase;

import kotlin.Lazy;

public class SessionManager implements SessionManagerInterface
{

   /**
    * Injected lazily, so the login manager is resolved only when a login is actually attempted.
    */
   private final Lazy<LoginManager> loginManager = KoinJavaComponent.inject(LoginManager.class);
   private final KeyValueDatabase  preferences;

   private String lastLogoutType;
   private String lastLoginAttemptType;


   public SessionManager(KeyValueDatabase preferences)
   {
      this.preferences = preferences;
      lastLogoutType = preferences.getString("logoutType", "automatic");
      lastLoginAttemptType = preferences.getString("loginSource", "unknown");
   }


   @Override public String getLastLoginAttemptType()
   {
      return lastLoginAttemptType;
   }


   @Override public String getLastLogoutType()
   {
      return lastLogoutType;
   }


   @Override public void setLastLoginAttemptType(String loginAttemptType)
   {
      this.lastLoginAttemptType = loginAttemptType;
      preferences.put("loginSource", loginAttemptType);
   }


   @Override public void setLastLogoutType(String logoutType)
   {
      this.lastLogoutType = logoutType;
      preferences.put("logoutType", logoutType);
   }


   @Override public void updateLoginStatus(String loginStatus)
   {
      // Example: logout type automatic, status false and the debug flag off trigger the login;
      // status true or any other logout type returns without one.
      boolean autoLogin = lastLogoutType.equals("automatic") && !loginStatus.equals("true") && !Constants.DEBUG_AUTO_LOGIN;
      if (!autoLogin)
         return;

      LoginManager loginManager = this.loginManager.getValue();
      loginManager.loginWithStoredCredentials(false);
   }
}
