package unnamed;

public class AuthTokenHolder extends ApiResponse2 {

    @JsonKey("token")
    private String token;
    @JsonKey("data")
    private AuthTokenHolder data;
}
