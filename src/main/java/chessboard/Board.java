package chessboard;

import app.chess.Asset;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntMap;
import engine.Move;
import engine.Pieces;
import engine.Position;
import listeners.BoardListener;
import java.util.ArrayList;
import java.util.List;
import app.managers.Assets;
import app.managers.Preferences;
import app.managers.SoundManager;

/**
 * Board
 *
 * Represents the graphical chessboard of the game.
 *
 * Responsibilities:
 * - Draw the board background
 * - Compute layout (square size, offsets)
 * - Hold a fixed array of Piece references
 * - Provide geometric helpers (squareAt, squareX, squareY)
 *
 */
public class Board extends Actor {

	public Texture boardImage;
	public Texture selectImage;
	public Texture checkImage;		// check symbol
	public boolean moving = false;

	/**
	 * setupBoard fills this from index 0 with one entry per occupied square, and resetBoard
	 * dereferences every slot, so it relies on all 32 being filled.
	 */
	public Piece[] pieces; // fixed array of 32 entries
	public int theme;
	/**
	 * -1 means no square is selected; squareAt and isValidSelection use the same -1 value for "no
	 * square".
	 */
	public int selected = -1;
	public List<Integer> highlights;

	public IntMap<Piece>  squares;
	public BoardListener listener;

	/**
	 * Holds one square-map snapshot per counted move; undoMove reads entry moveCount - 1, so the
	 * history size has to track moveCount.
	 */
	public List<IntMap<Piece>> history;
	public IntMap<Piece> previousSquares;
	public  int moveCount;

	// Position state
	public Position position=new Position(true);

	// Layout / geometry
	public float squareSize =0; // computed from the board width
	public float originX = 0f;     // X origin of the squares (set in setPosition)
	public float originY = 0f;     // Y origin of the squares (set in setPosition)

	public int checkSquare = -1;
	public boolean isValidSelection(int square){
		return square != -1;
	}
	public Board(ShapeRenderer renderer, int theme) {

		boardImage= Assets.getInstance().getTexture(Asset.valueOf("INGAME_BOARD_BG" + theme));
		selectImage = Assets.getInstance().getTexture(Asset.UI_SELECT);
		checkImage = Assets.getInstance().getTexture(Asset.UI_CHECKMATE);

		setSize(boardImage.getWidth(), boardImage.getHeight());
		setOrigin(Align.center);
		setScale(1f);

		float boardWidth = getWidth() * 0.116f;
		squareSize = boardWidth;

	}// end of constructor

	/**
	 * Type 0 from position.pieceAt means an empty square; those squares still get an entry, with
	 * null as the piece.
	 */
	public void setupBoard(int theme) {
		this.highlights = new ArrayList<>();
		this.squares = new IntMap<>(64);
		this.previousSquares = new IntMap<>(64);
		this.pieces = new Piece[32];
		this.history = new ArrayList<>();
		this.theme = theme;

		int index = 0;

		// Create pieces only for non-empty squares
		for (int rank = 0; rank < 8; rank++) {
			for (int file = 0; file < 8; file++) {
				int square = Position.square(file, rank);
				int type = position.pieceAt(square);

				Piece piece = null;
				if (type != 0) {
					piece = new Piece(type,theme);
					piece.setScale(1f);
					piece.setSquare(square);
					getStage().addActor(piece);
					pieces[index++] = piece;
				}
				squares.put(square, piece);
			}
		}

		for (int sq = 63; sq >= 0; --sq) {
			Actor pa = squares.get(sq);
			if (pa != null) {
				pa.toFront();
			}
		}
		Gdx.app.log("","start pieceSquareMap "+squares);
		Gdx.app.log("","start old_pieceSquareMap "+previousSquares);
	}

	/**
	 * Coordinates
	 */
	public final float squareX(int file){ return originX + file * squareSize; }

	public final float squareY(int rank){ return originY + rank * squareSize; }


	// -------------------- COORDINATE CONVERSION --------------------

	public boolean containsPoint(float x, float y) {
		// Uses the same offsets as squareAt, so both agree on the hit area: with originX 100 and
		// squareSize 50, x must lie strictly between 46 and 446.
		if (x > originX*0.46f && x < originX*0.46f + squareSize * 8) {
			if (y > originY * 1.134f && y < originY * 1.134f + squareSize * 8) {
				return true;
			}
		}
		return false;
	}

	public boolean isBusy() {
		return moving;
	}

	// convert to board square
	public int squareAt(float touchX, float touchY) {
		// origin of 1st square
		if (touchX < originX*0.46f || touchY < originY*1.134f) {
			return -1;
		}

		// avoid division by zero
		if(squareSize<=0)
			return -1;

		// The cast truncates toward zero: with an offset distance of 125 and squareSize 50, the
		// file is 2. The check above keeps the distance from being negative.
		int file = (int) ((touchX - originX*0.46f) / squareSize);
		int rank = (int) ((touchY - originY*1.134f) / squareSize);

		if ((file < 0 || file >= 8) || (rank < 0 || rank >= 8))
			return -1;

		return Position.square(file, rank);
	}

	public void setListener(BoardListener listener) {
		this.listener = listener;
	}

	public boolean isHighlighted(int square) {
		return highlights != null && highlights.contains(square);
	}

	public void onMoveDone(Move temp) {
		setSquareSelected(selected,false);
		selected = -1;

		// opponent's king square
		if(isHighlighted(temp.to)) {
			updateCheckSquare(true);
		}
	}


	public void resetBoard(int theme) {
		moveCount = 0;
		history.clear();
		// Deselection runs before the maps are cleared, because setSquareSelected looks the piece
		// up in squares.
		setSquareSelected(selected,false);
		updateCheckSquare(false);

		selected = -1;
		highlights = null;

		squares.clear();
		previousSquares.clear();
		for (int i = 0; i < 64; i++) {
			squares.put(i, null);
			previousSquares.put(i, null);
		}

		// Reset all pieces to their starting positions
		for (Piece p : pieces) {
			p.addAction(Actions.sequence(Actions.show(), Actions.alpha(1f)));
			// Each piece goes back to the square recorded by setSquare during setupBoard, so the
			// reset relies on that value still being its starting square.
			squares.put(p.getSquare(), p); // map square → piece
		}

		this.theme = theme;

		// Place pieces on board according to piece array
		for (int square = 63; square >= 0; square--) {
			Piece p = squares.get(square);
			int type = position.pieceAt(square);

			if (p != null) {
				p.hasMoved = false;
				p.onSquareChanged(square);
				p.setType(type, theme);
				p.toFront();
			}
		}

		layoutPieces();
	}

	// arrange pieces
	public final void layoutPieces() {
		for (int file = 0; file < 8; file++) {
			for (int rank = 0; rank < 8; rank++) {

				int square = Position.square(file, rank);
				float x = squareX(file);
				float y = squareY(rank);

				Actor piece = squares.get(square);
				if (piece != null) {
					piece.setPosition(x + squareSize * 0.5f - piece.getWidth() * 1.05f,
							y + squareSize * 0.55f);
				}
			}
		}
	}
	public final void snapPieces() {
		for (int file = 0; file < 8; file++) {
			for (int rank = 0; rank < 8; rank++) {

				int square = Position.square(file, rank);
				float x = squareX(file);
				float y = squareY(rank);

				Actor piece = squares.get(square);
				if (piece != null) {
					piece.setPosition(x + squareSize * 0.5f - piece.getWidth() * 1.05f,
							y + squareSize * 0.55f);
				}
			}
		}
	}
	// position used for highlighting
	public void setPosition(Position position) {
		this.position = position;
	}

	// highlighted squares
	public void setHighlights(List<Integer> highlights) {
		this.highlights = highlights;
	}

	// highlights one square as a hint
	public void showHint(int square) {
		setHighlights(java.util.Collections.singletonList(square));
	}

	// select or deselect the piece on a square
	public void setSquareSelected(int sq,boolean selected) {
		// The select sound plays on every call, including sq == -1 and the deselections from
		// resetBoard and onMoveDone.
		SoundManager.getInstance().play(Assets.getInstance().sounds.select);
		if (sq == -1) return;
		Piece piece = squares.get(sq);
		if (piece != null) {
			piece.setHighlighted(selected);
		}
	}
	/**
	 * Marks the king of position.sideToMove, so it must be called after the position reflects
	 * whose turn it is.
	 */
	public void updateCheckSquare(boolean check) {
		if(!check)
			checkSquare=-1;
		else
			checkSquare = position.kingSquare(position.sideToMove);
	}

	// When player selects a square
	public Move pickMove(int sq, boolean isWhite) {

		// Case 1: nothing selected yet - 1st selection
		if (selected == -1) {
			int piece = position.pieceAt(sq);

			// Select only side's pieces
			if (piece == 0 || Pieces.isWhite(piece) != isWhite) {
				return null;
			}

			selected = sq;
			setSquareSelected(selected, true);

			// remove check highlights
			updateCheckSquare(false);
			return null;
		}
		// Case 2: same square - Deselect
		else if (sq == selected) {

			// unselect current
			setSquareSelected(selected, false);
			selected = -1;
			return null;
		}
		// Case 3: change selected square or move
		else {

			// check for selection of own piece
			int piece = position.pieceAt(sq);

			if (piece != 0 && Pieces.isWhite(piece) == isWhite) {
				setSquareSelected(selected, false);
				setSquareSelected(sq, true);
				selected = sq;
				return null;   // selection changed
			}

			// Promotion 0 means none; checkCapture treats any non-zero value as a promotion.
			Move move = new Move(selected, sq, 0);
			return move;   // move to execute
		}
	}

	// Moves bookkeeping: a copy of the square map (squares variable)
	// is stored in history before the map is updated.
	//-----COSTLY OPERATION---------------
	public void showMove(Move move, boolean simulation) {
		// New map
		IntMap<Piece> newSquares = new IntMap<>();
		// Use existing map of the class
		IntMap<Piece> oldSquares = squares;
		List<IntMap<Piece>> allSquaresMap = history;

		// retrieve moving piece from move.from
		Piece piece = oldSquares.get(move.from);
		// With no piece on move.from, nothing changes: moving stays false and the listener is not
		// notified.
		if (piece == null) {
			return;
		}
		// set moving to true
		moving = true;

		// destination square
		float toX = squareX(Position.file(move
				.to));
		float toY = squareY(Position.rank(move
				.to));

		// update piece square and texture
		RunnableAction updateSquareTo = Actions.run(new Runnable() {

			@Override
			public void run() {
				SoundManager.getInstance().play(Assets.getInstance().sounds.move);
				// listener is used without a null check here, unlike in finishHandle.
				if(checkCapture(move)) {// check if a promotion has been performed
					piece.setType(move.promotion, theme);
					piece.hasMoved=true;
					listener.revealCapturedPiece(piece.getPieceType());

					// update piece location
					float toX = squareX(Position.file(move
							.to));
					float toY = squareY(Position.rank(move
							.to));

					piece.setPosition(toX + squareSize * 0.5f-piece.getWidth()* 1.05f, toY + squareSize * 0.55f);
				}

				// Both branches record the same snapshot, and only when simulation is true. The
				// preference only decides whether moveCount is logged.
				if(Preferences.getInstance().isEnabled()&&simulation) {
					moveCount++;
					for (int i = 0; i <= 63; i++) {
						Piece p = oldSquares.get(i);
						newSquares.put(i, p);
					}
					allSquaresMap.add(newSquares);
				}
				else if(!Preferences.getInstance().isEnabled()&&simulation){
					moveCount++;
					Gdx.app.log("","moveCount "+moveCount);
					for (int i = 0; i <= 63; i++) {
						Piece p = oldSquares.get(i);
						newSquares.put(i, p);
					}
					allSquaresMap.add(newSquares);
				}

			}});

		// move the piece, then update its square and texture
		SequenceAction moveAction = Actions.sequence(Actions.moveTo(toX + squareSize * 0.5f-piece.getWidth()* 1.05f, toY + squareSize * 0.55f, 0.35f, Interpolation.pow2Out), updateSquareTo);

		// finish animation
		RunnableAction finishHandle = Actions.run(new Runnable() {
			@Override
			public void run() {
				// moving is cleared only here, so it stays true until the whole chain reaches
				// finishHandle.
				moving = false;

				if (listener != null)
					listener.onMoveApplied(move,position.sideToMove);
			}
		});

		// Castling
		if (isCastling(move)) {
			// remove all square highlights
			selected = -1;
			piece.setHighlighted(false);
			setHighlights(null);

			// King 4 to 6 moves the rook 7 to 5, and king 4 to 2
			// moves it 0 to 3. From 60 to 62 the rook goes 63 to 61, so the king is assumed to
			// start on its home square.
			int kingTo = move.to;
			// source rook square
			int rookFrom = kingTo+(kingTo>move.from?1:-2);
			//target rook square
			int rookTo = rookFrom+(kingTo >move.from?-2:3);


			// remove rook from old square and place at new square
			Piece rook = squares.get(rookFrom);

			int blocking2 = findBlockingSquare(rook, rookTo);
			int blocking  = findBlockingSquare(piece, move.to);

			// Kingside, the king takes the value computed for the rook's target; queenside, the
			// rook takes the value computed for the king's target.
			if (move.to > move.from) {
				piece.setZIndex(blocking2);
			} else {
				rook.setZIndex(blocking);
			}
			// animate rook
			RunnableAction moveRook = Actions.run(new Runnable() {
				final float x = squareX(Position.file(rookTo));
				final float y = squareY(Position.rank(rookTo));

				@Override
				public void run() {
					rook.addAction(Actions.moveTo(x + squareSize * 0.5f-rook.getWidth()* 1.05f, y + squareSize * 0.55f, 1f, Interpolation.pow2Out));
				}
			});
			RunnableAction updateRook = Actions.run(new Runnable() {
				@Override
				public void run() {

					// The map changes only after the animations, so squares still shows the old
					// layout while the pieces travel.
					squares.put(rookFrom, null);
					squares.put(rookTo, rook);
					squares.put(move.from, null);
					squares.put(move.to, piece);
				}

			});
			piece.addAction(Actions.sequence(
					Actions.parallel(moveAction, moveRook),updateRook,
					Actions.delay(0.5f),
					finishHandle));
		}
		// Non-castling
		// updating the square map as well
		else {
			int index ;
			Piece pawn = null; // captured piece
			// Normal move : Collect piece to capture before updating square
			if(isEnPassant(move)){
				// The captured pawn sits one rank behind the target square: a white pawn landing
				// on 43 captures on 35, and a black pawn landing on 19 captures on 27.
				if(Pieces.isWhite(piece.getPieceType()))
					index = move.to-8;
				else
					index = move.to+8;

			   pawn = squares.get(index);
			}
			else {
				index = move.to;
				pawn=squares.get(index);
			}
			int blocking2 = findBlockingSquare(piece, move.to);
			piece.setZIndex(blocking2);
			// remove all square highlights
			selected = -1;
			piece.setHighlighted(false);
			setHighlights(null);

			// Copied because pawn is reassigned above and the anonymous class needs an effectively
			// final variable.
			Piece finalPawn = pawn;
			RunnableAction fadePawn = Actions.run(new Runnable() {
					@Override
					public void run() {

					if (finalPawn != null) {
						listener.hideCapturedPiece(finalPawn.getPieceType());
						finalPawn.addAction(Actions.sequence(Actions.delay(0.25f), Actions.fadeOut(0.5f), Actions.hide()));
					}
				}
			});
			int fillPiece = index;
			RunnableAction fillPiecePos = Actions.run(new Runnable() {
				@Override
				public void run() {
					// replacing previous position converted to new position
					squares.put(fillPiece, null);
					squares.put(move.from, null);
					squares.put(move.to, piece);
					Gdx.app.log("", "pieceSquareMap " + oldSquares);
					Gdx.app.log("", "old_pieceSquareMap " + newSquares);
					Gdx.app.log("", " allSquareMap " + allSquaresMap);
				}
			});
			// chain sequence of actions
			piece.addAction(Actions.sequence(
					Actions.parallel(moveAction, fadePawn),fillPiecePos,
					Actions.delay(0.5f),
					finishHandle));
		}
	}

	/**
	 * Restores the layout saved before the last counted move, taking types from the current
	 * position, so position must already be rolled back. Does nothing when moveCount is 0.
	 */
	public void undoMove(int theme) {

		if(moveCount==0)
			return;

		squares.clear();

		for(int i=0;i<64;i++){
			squares.put(i,null);
		}

		IntMap <Piece> pastPieceSquarePositionMap =history.get(moveCount-1);

		for(int i=0;i<=63;i++){
			Piece piece=pastPieceSquarePositionMap.get(i);
			int type = position.pieceAt(i);

			if (piece != null) {
				// Only a captured piece (hidden by its fade) brings its icon back.
				if (!piece.isVisible())
					listener.revealCapturedPiece(piece.getPieceType());
				piece.setType(type,theme);
				piece.addAction(Actions.sequence(Actions.show(), Actions.alpha(1f)));
			}
			squares.put(i,piece);
		}
		snapPieces();

		Gdx.app.log("","undo map"+history);
		history.remove(moveCount-1);
		moveCount--;

	}
	/**
	 * Matches a pawn (type 6 or 12 in setType) moving diagonally by 7 or 9 onto an empty square.
	 * It must run before the map is updated for the move.
	 */
	public final boolean isEnPassant(Move move) {
		Piece p1 = squares.get(move.from);
		Piece p2 = squares.get(move.to);

		boolean condn1 =
				(p1 != null &&
						(p1.getPieceType() == Pieces.WPAWN || p1.getPieceType() == Pieces.BPAWN));

		boolean condn2 = p2 == null;
		boolean condn3 = (Math.abs(move.to - move.from) == 7 || Math.abs(move.to - move.from) == 9);

		// move to blank sq --> can only occur in en-passant
		if (condn1 && condn2 && condn3) {
			if (Pieces.isWhite(p1.getPieceType())) {
				// check for a black pawn behind the target square
				if (squares.get(move.to - 8).getPieceType() != Pieces.BPAWN)
					return false;
			} else {
				// check for a white pawn behind the target square
				if (squares.get(move.to + 8).getPieceType() != Pieces.WPAWN)
					return false;
			}
			return true;
		}

		return false;
	}


	/**
	 * A king (type 1 or 7) moving exactly two squares counts as castling, whatever the board holds
	 * between them.
	 */
	public final boolean isCastling(Move move) {
		Piece p1 = squares.get(move.from);

		boolean condn1 =
				(p1 != null &&
						(p1.getPieceType() == Pieces.WKING || p1.getPieceType() == Pieces.BKING));

		boolean condn2 =Math.abs(move.to-move.from)==2;

		// king moving two squares
		if (condn1 && condn2 ) {
			return true;
		}
		return false;
	}

	public final int findBlockingSquare(Piece piece, int target){
		// Scans downward from target - 1 and uses the first occupied square found.
		// Integer.MAX_VALUE means every lower square is empty.
		for(int i=target-1;i>=0;i--){
			Actor obstruction = squares.get(i);
			if (obstruction != null) {

                return piece.getZIndex() < obstruction.getZIndex()
                        ? obstruction.getZIndex() - 1
                        : obstruction.getZIndex();
			}
		}
		return Integer.MAX_VALUE; // no blocker
	}

	public int getSelectedSquare() {
		return selected;
	}
	public final boolean checkCapture(Move move) {
		// True only when the move carries a promotion type; whether a piece is captured plays no
		// part.
		return move.promotion != 0;
	}
	// -------------------- RENDERING --------------------

	@Override
    public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The squares start 9% of the width and height inside the board: x 0 with width 500 gives
		// originX 45. squareSize is not recomputed here.
		originX = x + getWidth() * 0.09f;
		originY = y + getHeight() * 0.09f;
		layoutPieces();
	}
	@Override
	public void draw(Batch batch, float parentAlpha){

		// set color
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		// draw board background
		batch.draw(
				boardImage,
				getX(),
				getY(),
				getOriginX(), getOriginY(),
				getWidth(), getHeight(),
				getScaleX(), getScaleY(),
				getRotation(), 0, 0,
				boardImage.getWidth(), boardImage.getHeight(), false, false);


		// draw select image on the highlighted squares of the selected piece
		if (highlights != null && squares.get(selected)!=null && squares.get(selected).isHighlighted()){
			for (int s : highlights) {
				float x = squareX(Position.file(s)) - selectImage.getWidth() * 0.478f;
				float y = squareY(Position.rank(s)) + selectImage.getHeight() * 0.52f;

				batch.draw(
						selectImage,
						x, y,
						0, 0,
						selectImage.getWidth(), selectImage.getHeight(),   // full size
						getScaleX(),getScaleY(),getRotation(),           // scale and rotation
						0, 0,                  // src x,y
						selectImage.getWidth(),       // src width
						selectImage.getHeight(),       // src height
						false, false);         // no flipping
			}
		}
		// draw check indicator
		if(checkSquare!=-1){
			float x = squareX(Position.file(checkSquare)) - checkImage.getWidth() * 0.45f;
			float y = squareY(Position.rank(checkSquare)) + checkImage.getHeight() * 0.5f;

			batch.draw(
					checkImage,
					x, y,
					0, 0,
					checkImage.getWidth(),
					checkImage.getHeight(),   // full size
					getScaleX(),
					getScaleY(),
					getRotation(),           // scale and rotation
					0, 0,                  // src x,y
					checkImage.getWidth(),       // src width
					checkImage.getHeight(),       // src height
					false, false);         // no flipping

		}
	}
}
