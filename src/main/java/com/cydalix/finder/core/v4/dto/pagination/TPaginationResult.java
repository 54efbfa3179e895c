package com.cydalix.finder.core.v4.dto.pagination;

import java.io.Serializable;

/** The paging state of a paged reply. */
public class TPaginationResult implements Serializable {
}
