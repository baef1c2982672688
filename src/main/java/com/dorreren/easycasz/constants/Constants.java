/*
 * Builds the account endpoint URLs by appending fixed paths to Config.Base_Url when the class is
 * initialised.
 */
package com.dorreren.easycasz.constants;

public class Constants {

    public static final String METHOD_ACCOUNT_SIGNUP = Config.Base_Url + "account/signup.php";
    public static final String METHOD_ACCOUNT_LOGIN = Config.Base_Url + "account/login.php";
    public static final String METHOD_ACCOUNT_AUTHORIZE = Config.Base_Url + "account/authorize.php";
}
