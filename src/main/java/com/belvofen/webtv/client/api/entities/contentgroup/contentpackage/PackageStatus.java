/*
 * Three states a ContentPackage can be in, held in its status field.
 */
package com.belvofen.webtv.client.api.entities.contentgroup.contentpackage;

public enum PackageStatus {
    ACTIVE,
    INACTIVE,
    RETIRED
}
