package com.mivovel.amq.stomp.client;

/**
 * Client of the live scores message stream. Only declared as a field type; nothing connects it.
 */
public class StompClient {
}
