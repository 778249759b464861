package com.jalmevik.yuelove.data;

/**
 * An emergency contact; nothing reads its content.
 */
public class UserEmergencyContactForm {
}
