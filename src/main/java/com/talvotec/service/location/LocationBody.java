package com.talvotec.service.location;

/**
 * One position of the location report (uploadLocation). No caller fills it yet.
 */
public class LocationBody {
}
