/*
 * Holds one promotional entry that Gson maps from JSON, with the id read from the _id key: its
 * texts, display order, type and status, lifecycle dates, pictures, playable sources, and the sets
 * of packages, tags, keywords and content types it relates to. Values are plain state filled by
 * setters or the three-argument constructor. The title getter and the collection getters replace a
 * null field with an empty string or an empty collection, so callers can read and iterate without
 * null checks. getSources can also build a one-clip set from the preview URL in the options.
 */
package com.belvofen.webtv.client.api.entities.promo;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.ObjectId;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.common.PromoOption;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Promo implements Identifiable<String>, Serializable {

	/**
	 * Gson reads and writes this field under the JSON key _id, not id.
	 */
	@SerializedName("_id")
	private String id;
	protected String title;
	private String subtitle;
	private String description;
	private int order;
	private PromoType type;
	private PromoStatus status;
	private Date created;
	private Date activated;
	private Date updated;
	private Date expires;
	private List<Picture> backgrounds;
	private List<Picture> images;
	/**
	 * Source streams of the promo; when empty, the preview URL from the
	 * options is used instead.
	 */
	private Set<MediaClip> sources;
	private PromoOption options;
	/**
	 * List of packages, which are associated with the promo section.
	 */
	private Set<ObjectId> packages;
	private Set<String> tags;
	private Set<String> keywords;
	private Set<ContentType> contentType;

	public Promo() {}

	/**
	 * Sets only title, type and status; order stays 0 and every other field stays null until set,
	 * which the null-tolerant getters absorb.
	 */
	public Promo(String title, PromoType type, PromoStatus status) {
		this.title = title;
		this.type = type;
		this.status = status;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Title of promo section, or an empty string if none is set
	 */
	public String getTitle() {
		return title != null ? title : "";
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public PromoType getType() {
		return type;
	}

	public void setType(PromoType type) {
		this.type = type;
	}

	public PromoStatus getStatus() {
		return status;
	}

	public void setStatus(PromoStatus status) {
		this.status = status;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getActivated() {
		return activated;
	}

	public void setActivated(Date activated) {
		this.activated = activated;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	public Date getExpires() {
		return expires;
	}

	public void setExpires(Date expires) {
		this.expires = expires;
	}

	/**
	 * A null field yields a new empty list on each call, so items added to that returned list are
	 * not kept; store a list with setBackgrounds instead.
	 */
	public List<Picture> getBackgrounds() {
		return backgrounds != null ? backgrounds : new ArrayList<>();
	}

	/**
	 * Returns the first background in list order, or null when the list is null or empty; unlike
	 * getBackgrounds it does not substitute an empty value.
	 */
	public Picture getBackground() {
		if (backgrounds == null) {
			return null;
		}
		Iterator<Picture> iterator = backgrounds.iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}

	public void setBackgrounds(List<Picture> backgrounds) {
		this.backgrounds = backgrounds;
	}

	public List<Picture> getImages() {
		return images != null ? images : new ArrayList<>();
	}

	/**
	 * Same rule as getBackground: the element at index 0, or null when the list is null or empty.
	 */
	public Picture getImage() {
		if (images != null && !images.isEmpty()) {
			return images.get(0);
		}
		return null;
	}

	public void setImages(List<Picture> images) {
		this.images = images;
	}

	/**
	 * A non-empty stored set is returned as is, so changes to it reach this object. Otherwise a
	 * new set is built: it is empty unless options, its preview and the preview URL are all
	 * non-null. For example, with sources empty and a preview URL set, the result holds one clip
	 * whose URL set contains only that URL.
	 */
	public Set<MediaClip> getSources() {
		if (sources != null && !sources.isEmpty()) {
			return sources;
		}
		LinkedHashSet<MediaClip> result = new LinkedHashSet<>();
		PromoOption options = this.options;
		if (options == null) {
			return result;
		}
		PromoOption.Preview preview = options.getPreview();
		if (preview == null) {
			return result;
		}
		String src = preview.getUrl();
		if (src == null) {
			return result;
		}
		MediaClip clip = new MediaClip();
		clip.setUrls(Collections.singleton(src));
		result.add(clip);
		return result;
	}

	public void setSources(Set<MediaClip> sources) {
		this.sources = sources;
	}

	public PromoOption getOptions() {
		return options;
	}

	public void setOptions(PromoOption options) {
		this.options = options;
	}

	/**
	 * A null field gives a new empty LinkedHashSet on each call, so additions to it are lost; tags
	 * and keywords below follow the same rule.
	 */
	public Set<ObjectId> getPackages() {
		return packages != null ? packages : new LinkedHashSet<>();
	}

	public void setPackages(Set<ObjectId> packages) {
		this.packages = packages;
	}

	public Set<String> getTags() {
		return tags != null ? tags : new LinkedHashSet<>();
	}

	public void setTags(Set<String> tags) {
		this.tags = tags;
	}

	public Set<String> getKeywords() {
		return keywords != null ? keywords : new LinkedHashSet<>();
	}

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}

	public Set<ContentType> getContentType() {
		// The fallback here is a HashSet, so it has no defined iteration order, unlike the other
		// set getters; it is still a new empty set on each call.
		return contentType != null ? contentType : new HashSet<>();
	}

	public void setContentType(Set<ContentType> contentType) {
		this.contentType = contentType;
	}
}
