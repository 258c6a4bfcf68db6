package com.gardatia.response;

/** A GET PROCESSING OPTIONS result (com.gardatia.gpo.GpoResponse). */
public interface GpoResult {
    boolean isSuccessful();
}
