/*
 * Marker interface with no members, for types that identify kinds of events.
 */
package com.belvofen.webtv.client.simple.util

interface EventType
