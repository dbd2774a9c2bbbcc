package model;

import app.family.model.PagedResponse;

/** A page of posts (AC/AC10): PagedResponse, with its Post rows. */
public class PostListResponse extends PagedResponse {
}
