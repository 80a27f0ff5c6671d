/*
 * Stand-in for the Gensee live SDK's room user (com.gensee.routine.UserInfo), which no registry
 * serves. The app only declares a field of this type.
 */
package com.gensee.routine;

public class UserInfo {
}
