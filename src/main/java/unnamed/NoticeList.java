/*
 * API response whose data is a list of consultation entries.
 */
package unnamed;

import java.util.List;

public class NoticeList
extends ApiDataResponse<List<ConsultationListResponse.Consultation>> {}
