/*
 * Serializable bean for one page of a list: its rows plus the page number, page size and totals.
 * Nothing here computes or checks these values, so they stay whatever was set or parsed.
 */
package project.sirui.commonlib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: the rows of this page and the paging totals.
 */
public class Page<T> implements Serializable {
    private int page;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Only the rows of this page, not the whole list; null until set.
     */
    private List<T> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
