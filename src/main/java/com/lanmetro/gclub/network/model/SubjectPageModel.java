/*
 * Page of subjects that adds its own themes list alongside what PageModel holds.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class SubjectPageModel extends PageModel<SubjectModel> {
    public List<SubjectModel> themes;
}
