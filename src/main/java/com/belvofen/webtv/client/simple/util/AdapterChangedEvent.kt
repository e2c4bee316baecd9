/*
 * Event with no fields or state; it only implements EventType.
 */
package com.belvofen.webtv.client.simple.util

class AdapterChangedEvent : EventType
