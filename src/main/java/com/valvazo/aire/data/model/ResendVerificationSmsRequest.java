package com.valvazo.aire.data.model;

/**
 * Asks for the verification SMS again; the user is the one in the authorization header, so the
 * body is empty.
 */
public class ResendVerificationSmsRequest {
}
